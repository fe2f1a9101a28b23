/*
 * Steers TeacherSchoolQuizActivity's web view toward the quiz set page and dismisses the
 * activity's progress dialog whenever a page finishes loading. Both shouldInterceptRequest
 * overloads defer to the default, so every resource loads normally.
 */
package app.homework;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradenor.dalbetro.myschool.TeacherSchoolQuizActivity;

public final class QuizWebViewClient extends WebViewClient {

    public final TeacherSchoolQuizActivity quizActivity;

    public QuizWebViewClient(TeacherSchoolQuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        TeacherSchoolQuizActivity quizActivity;
        // URLs whose fragment is a quiz set or user quiz page are left as they are. Any other URL,
        // the login URL included, leads to loading ApiUrls.quizSetUrl.
        if (str.contains("/#/quizset") || str.contains("/#/quizSet") || str.contains("/#/userQuiz")) {
            quizActivity = this.quizActivity;
        } else {
            if (str.equalsIgnoreCase(ApiUrls.loginUrl)) {
                this.quizActivity.webView.loadUrl(ApiUrls.quizSetUrl);
                quizActivity = this.quizActivity;
            } else {
                this.quizActivity.webView.loadUrl(ApiUrls.quizSetUrl);
                quizActivity = this.quizActivity;
            }
        }
        // This runs after every finished page, including the one that starts the redirect. The
        // dialog is therefore dismissed before the quiz set page itself finishes loading.
        quizActivity.progressDialog.dismiss();
    }

}
