package app.analytics2;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.data.RevisionDao;

/**
 * This class is used to synchronously deliver Bundles. It will block
 * until any {@code _ae} events have been received via the {@link #onEvent(String, Bundle)} callback,
 * or else until 500 units of the time unit specified during construction of this object have passed.
 *
 */
public final class BlockingEventListener implements EventListener, BundleSink {

  /**
   * Guards deliver so that only one bundle at a time waits on the latch.
   */
  public final RevisionDao listener;
  public final TimeUnit timeout;
  public final Object lock = new Object();
  public CountDownLatch latch;

  /**
   * Constructs a new {@link BlockingEventListener} with a {@link RevisionDao} that
   * will be invoked during calls to {@link #deliver(Bundle)}. {@code timeout} specifies the unit of the
   * time to wait for the {@code _ae} event before giving up.
   */
  public BlockingEventListener(RevisionDao listener, TimeUnit timeout) {
    this.listener = listener;
    this.timeout = timeout;
  }

  /**
   * Delivers a bundle via the provided {@link RevisionDao}. This
   * blocks on receiving a {@code _ae} event.
   */
  @Override
  public void deliver(Bundle bundle) {
    synchronized (lock) { // lock the following block to prevent concurrent listener invocations.
      Objects.toString(bundle);
      // The latch is created before send, so an _ae event raised during send still counts it down.
      this.latch = new CountDownLatch(1);
      listener.send(bundle);
      try {
        // Waits at most 500 units of timeout. For example, with TimeUnit.MILLISECONDS that is half
        // a second.
        this. latch.await(500, timeout);
      } catch (InterruptedException e) {
        // Ignore this and just stop blocking.
      }
      this.latch = null;
    }
  }

  @Override
  public void onEvent(String name, Bundle params) {
    // Read once into a local, since deliver may set the field to null between the check and
    // countDown.
    CountDownLatch currentLatch = latch;
    if (currentLatch == null) {
      return; // No need to check, we're not blocking for an event.
    }
    if ("_ae".equals(name)) {
      currentLatch.countDown();
    }
  }
}
