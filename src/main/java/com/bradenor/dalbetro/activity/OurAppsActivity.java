package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.ui.OurAppsAdapter;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * The publisher's other apps, one card each (OurAppsAdapter): a tap opens the app when it is
 * installed, or its store page.
 */
public class OurAppsActivity extends BaseActivity {

    public OurAppsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_apps);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Our Apps");
        }

        RecyclerView recyclerView = findViewById(R.id.ourAppsRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        adapter = new OurAppsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An app may have been installed from its store page meanwhile: its card then says open.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
