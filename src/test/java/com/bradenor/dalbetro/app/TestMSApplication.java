package com.bradenor.dalbetro.app;

/**
 * The application Robolectric runs (it takes Test + the manifest's application class when one is on the
 * test class path): MSApplication itself, with Retrofit set up as on a device. Retrofit picks the thread
 * of its callbacks once, from java.vm.name: on a device ("Dalvik", ART too) they come on the main thread,
 * where the app's callbacks touch views; on the host JVM they would run on OkHttp's threads.
 */
public class TestMSApplication extends MSApplication {

    private static boolean retrofitOnMainThread;
    private static okhttp3.OkHttpClient chatSocketClient;
    /** The screens the running test opened (an Activity stays created when its test ends). */
    private static final java.util.List<android.app.Activity> screens = new java.util.ArrayList<>();

    public TestMSApplication() {
        // Each test is a new process: Prefs keeps its instance in a static, which would still hold the preferences of
        // an earlier test, and MSApplication would store this test's paths (databasePath, prefpath) into those.
        com.bradenor.dalbetro.preference.Prefs.instance = null;
        // likewise the lesson repository, whose database helper would still be bound to an earlier test's files
        dalbetro.lessons.LessonRepository.instance = null;
        // and the lesson lists LessonHomeItem keeps for the process: one loaded before this test's lesson tables were
        // imported (LoginActivity loads them after a login) would stay empty for every later test
        com.bradenor.dalbetro.adapter.LessonHomeItem.lessons = null;
        com.bradenor.dalbetro.adapter.LessonHomeItem.mathsLessons = null;
        com.bradenor.dalbetro.adapter.LessonHomeItem.homeItems = null;
        com.bradenor.dalbetro.adapter.LessonHomeItem.mathsHomeItems = null;
        // and a jump a screen asked of the next page change (MediaHelper's steps for Next and Prev), which an earlier test's
        // screen may have left: the first Next of this test's topic would take it
        app.util2.MediaHelper.leftValue = null;
        app.util2.MediaHelper.rightValue = null;
        // and the local broadcasts, whose receivers would still hold every earlier test's log-in screen: each later
        // log-in's data services would have all of them run their log-in chain again, one after another on the serial
        // AsyncTask executor
        try {
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("sInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // and the HTTP client socket.io keeps for the process: the chat sockets of an earlier test (which the end of its
        // process would have closed) still poll through it, holding its five requests to the host, and a new socket's
        // messages would wait up to a poll interval for one of them. It is built as socket.io builds its own when none is
        // set (engine.io-client's Socket: reads wait a minute, as a long poll is held up to the ping interval, 25 s); with
        // OkHttp's default 10 s a quiet chat's poll failed every 10 s, and a message sent while its socket reconnected was lost
        if (chatSocketClient != null) {
            chatSocketClient.dispatcher().cancelAll();
            chatSocketClient.dispatcher().executorService().shutdown();
        }
        chatSocketClient = new okhttp3.OkHttpClient.Builder().readTimeout(1, java.util.concurrent.TimeUnit.MINUTES).build();
        io.socket.client.IO.setDefaultOkHttpCallFactory(chatSocketClient);
        io.socket.client.IO.setDefaultOkHttpWebSocketFactory(chatSocketClient);
        // and the local HTTPS servers (NanoHTTPServer: quiz pages, homework texts on 127.0.0.1:8081) an earlier test's
        // screens started, which the end of its process would have closed: this test's screens would find the port taken
        // and their WebViews' pages would be answered from the earlier test's files
        try {
            for (android.app.Activity screen : screens) {
                for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
                    for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                        if (com.bradenor.dalbetro.util.Quiz.NanoHTTPServer.class.isAssignableFrom(f.getType())) {
                            f.setAccessible(true);
                            if (f.get(screen) != null) {
                                ((com.bradenor.dalbetro.util.Quiz.NanoHTTPServer) f.get(screen)).stop();
                            }
                        }
                        // and the timers they started (LoginSignUpActivity's slide timer, LessonListActivity's banner timer),
                        // which their onStop cancels: a test never stops a screen it leaves, so each would go on posting to
                        // the main looper of every later test, every 3.5 s of real time
                        if (java.util.Timer.class.isAssignableFrom(f.getType())) {
                            f.setAccessible(true);
                            if (f.get(screen) != null) {
                                ((java.util.Timer) f.get(screen)).cancel();
                            }
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screens.clear();
        registerActivityLifecycleCallbacks(new ScreenList());
        if (!retrofitOnMainThread) {
            retrofitOnMainThread = true;
            String vmName = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, TestMSApplication.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vmName);
            }
        }
    }

    /** Keeps each screen created in the running test in screens. */
    private static final class ScreenList implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
            screens.add(activity);
        }

        @Override
        public void onActivityStarted(android.app.Activity activity) {
        }

        @Override
        public void onActivityResumed(android.app.Activity activity) {
        }

        @Override
        public void onActivityPaused(android.app.Activity activity) {
        }

        @Override
        public void onActivityStopped(android.app.Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
        }

        @Override
        public void onActivityDestroyed(android.app.Activity activity) {
        }
    }
}
