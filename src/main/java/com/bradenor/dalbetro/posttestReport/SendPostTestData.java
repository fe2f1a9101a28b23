/*
 * IntentService that runs under the worker name "SendPostTestData" and also implements
 * QuizSubmitListener; both its intent handler and its submit callback have empty bodies.
 */
package com.bradenor.dalbetro.posttestReport;

import android.app.IntentService;
import android.content.Intent;

import app.quiz.report.QuizSubmitListener;

public class SendPostTestData extends IntentService implements QuizSubmitListener {

    public SendPostTestData(){
        super("SendPostTestData");
    }

    @Override
    public final void onQuizSubmitted() {

    }

    @Override
    public final void onHandleIntent(Intent intent) {


    }
}
