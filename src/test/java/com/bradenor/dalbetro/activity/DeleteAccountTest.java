package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.preference.Prefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.LocalDate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A finger drags the list up by most of its height, and rests before it lets go (so the list does not fling). */
    static void dragUp(View list) {
        Rect seen = new Rect();
        list.getGlobalVisibleRect(seen);
        View root = list.getRootView();
        long t = SystemClock.uptimeMillis();
        float x = seen.exactCenterX();
        int from = seen.bottom - seen.height() / 8;
        int to = seen.top + seen.height() / 8;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int y = from - 20; y >= to; y -= 20) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + (from - y), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, to, 0));
        LessonDownloadTest.idle(200);
    }

    @Test
    public void deleteAccountRemovesTheAccountAndLogsOut() throws Exception {
        server.adminAddUser("Meera", "meera@example.com", "secret12", "9876500000");
        // a paid year: an unpaid account's lesson map is locked, its drawer too
        server.adminSetSubscription("meera@example.com", LocalDate.now().minusDays(1).toString(),
                LocalDate.now().plusYears(1).toString(), 2000);
        LessonListActivity map = SignUpLoginTest.logInFromTheLauncher("meera@example.com", "secret12");

        // the list's coach marks close on a tap, the drawer button opens the drawer, whose coach marks close on a tap
        // at the row they point at
        ViewGroup decor = (ViewGroup) map.getWindow().getDecorView();
        for (int i = 0; i < 8; i++) {
            LessonDownloadTest.idle(1000);
            if (decor.getChildCount() > 1) {
                UserInput.tap(map.navigationView.isShown() ? map.showcaseLayout : map.toolbar);
            } else if (!map.navigationView.isShown()) {
                UserInput.tap(map.toolbar.getChildAt(0));
            }
        }
        for (int i = 0; i < 5 && map.navigationView.getChildAt(0).canScrollVertically(1); i++) {
            dragUp(map.navigationView.getChildAt(0));
        }
        UserInput.tap(LessonDownloadTest.findText(map.navigationView, "Delete account"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete account", shadowOf(confirm).getTitle().toString());

        // the app ends its process once the account is gone (MediaHelper.restartApp); here that exit is refused and seen
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("process exit " + status);
            }
        });
        try {
            // the exit may come while the tap's own events are handled, if the backend answers at once
            assertThrows(SecurityException.class, () -> {
                UserInput.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
                UserInput.waitFor(() -> false);
            });
        } finally {
            System.setSecurityManager(system);
        }
        assertEquals(-1L, Prefs.getUserId());

        // the account is gone: its e-mail address is free for a new account
        assertNotNull(server.adminAddUser("Meera", "meera@example.com", "other-pw", "9876500000"));
    }
}
