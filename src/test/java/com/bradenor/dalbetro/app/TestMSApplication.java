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
        // messages would wait up to a poll interval for one of them
        if (chatSocketClient != null) {
            chatSocketClient.dispatcher().cancelAll();
            chatSocketClient.dispatcher().executorService().shutdown();
        }
        chatSocketClient = new okhttp3.OkHttpClient();
        io.socket.client.IO.setDefaultOkHttpCallFactory(chatSocketClient);
        io.socket.client.IO.setDefaultOkHttpWebSocketFactory(chatSocketClient);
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
}
