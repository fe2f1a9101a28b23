/*
 * Shows a swipeable gallery of drawable images chosen by the intent's "type" extra, with a row of
 * dots marking the current page. onCreate first fills imageIds and dotCount from the type, then
 * attaches the pager adapter, builds one dot per image and highlights the first. A page-change
 * listener moves the highlight as pages are selected. ImagePagerAdapter reads imageIds for its
 * count and items and hands each id to an ImageFragment through the "IMAGE_ID" argument, which the
 * fragment loads with Picasso.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import compat.ResourceAccess;

public class ImageSliderActivity extends BaseActivity {

    /**
     * Must equal imageIds.size(), because dot index and pager position are used interchangeably in
     * the listener.
     */
    public int dotCount = 0;
    public LinearLayout dotsLayout;
    public ImageView[] dots;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;

    /**
     * Filled once in onCreate before the adapter is attached; the adapter reads it live for
     * getCount and getItem.
     */
    public ArrayList<Integer> imageIds = new ArrayList<Integer>();

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_image_slider );


        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
//		 finally change the color
        window.setStatusBarColor( ResourceAccess.color( this, R.color.colorPrimaryDark ) );
        pagerAdapter = new ImagePagerAdapter( getSupportFragmentManager() );
        viewPager = ( ViewPager ) findViewById( R.id.container );

        // The intent must carry "type", and it must be one of "tips" (9 images), "exam_eating"
        // (5), "writing" (5) or "exam_day" (7); any other value leaves imageIds empty and dotCount
        // 0.
        if ( ! getIntent().getStringExtra( "type" ).equals( "tips" ) ) {
            if ( getIntent().getStringExtra( "type" ).equals( "exam_eating" ) ) {

                imageIds.add( R.drawable.eats_1 );
                imageIds.add( R.drawable.eats_2 );
                imageIds.add( R.drawable.eats_3 );
                imageIds.add( R.drawable.eats_4 );
                imageIds.add( R.drawable.eats_5 );
                // Set by hand to the number of ids just added; adding an image without raising
                // this leaves a page with no dot.
                dotCount = 5;

            } else if ( ! getIntent().getStringExtra( "type" ).equals( "writing" ) ) {
                if ( getIntent().getStringExtra( "type" ).equals( "exam_day" ) ) {
                    imageIds.add( R.drawable.exam_day_1 );
                    imageIds.add( R.drawable.exam_day_2 );
                    imageIds.add( R.drawable.exam_day_3 );
                    imageIds.add( R.drawable.exam_day_4 );
                    imageIds.add( R.drawable.exam_day_5 );
                    imageIds.add( R.drawable.exam_day_6 );
                    imageIds.add( R.drawable.exam_day_7 );
                    dotCount = 7;

                }

            } else {
                imageIds.add( R.drawable.writing_1 );
                imageIds.add( R.drawable.writing_2 );
                imageIds.add( R.drawable.writing_3 );
                imageIds.add( R.drawable.writing_4 );
                imageIds.add( R.drawable.writing_5 );
                dotCount = 5;
            }

        } else {

            imageIds.add( R.drawable.tips_1 );
            imageIds.add( R.drawable.tips_2 );
            imageIds.add( R.drawable.tips_3 );
            imageIds.add( R.drawable.tips_4 );
            imageIds.add( R.drawable.tips_5 );
            imageIds.add( R.drawable.tips_6 );
            imageIds.add( R.drawable.tips_7 );
            imageIds.add( R.drawable.tips_8 );
            imageIds.add( R.drawable.tips_9 );
            dotCount = 9;

        }

        // Attached only after imageIds is complete, so the pager's first count query sees the full
        // list.
        viewPager.setAdapter( pagerAdapter );

        dotsLayout = ( LinearLayout ) findViewById( R.id.viewPagerCountDots );
        dots = new ImageView[ dotCount ];

        for ( int i = 0; i < dotCount; i++ ) {
            dots[ i ] = new ImageView( this );
            dots[ i ].setImageDrawable( getResources().getDrawable( R.drawable.nonselecteditem_dot ) );

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            params.gravity = Gravity.CENTER;
            // setMargins takes pixels, so the 4-pixel gap between dots does not scale with screen
            // density.
            params.setMargins( 4, 0, 4, 0 );

            dotsLayout.addView( dots[ i ], params );
        }
        // The first page is shown initially, so its dot starts selected; this needs dotCount to be
        // at least 1.
        dots[ 0 ].setImageDrawable( getResources().getDrawable( R.drawable.selecteditem_dot ) );


        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled( int i, float v, int i2 ) {

            }

            @Override
            public void onPageSelected( int i ) {
                // Every dot is reset and then only dot i is marked; for example, swiping from page
                // 2 to 3 of the exam_day set clears all seven dots and marks dots[3].
                for ( int j = 0; j < dotCount; j++ )
                    dots[ j ].setImageDrawable( getResources().getDrawable( R.drawable.nonselecteditem_dot ) );
                dots[ i ].setImageDrawable( getResources().getDrawable( R.drawable.selecteditem_dot ) );
            }

            @Override
            public void onPageScrollStateChanged( int i ) {
            }
        } );
    }

    public final class ImagePagerAdapter extends FragmentPagerAdapter {

        public ImagePagerAdapter( FragmentManager fm ) {
            super( fm );
        }

        @Override
        public final Fragment getItem( int position ) {
            // position runs from 0 to getCount() - 1, so it indexes imageIds directly.
            int imageResId = imageIds.get( position );
            Fragment fragment = new ImageFragment();

            Bundle args = new Bundle();
            args.putInt( "IMAGE_ID", imageResId );
            fragment.setArguments( args );

            return fragment;
        }

        @Override
        public final int getCount() {
            return imageIds.size();
        }
    }

    /**
     * Declared static so the framework can recreate it without an outer activity instance; its
     * image comes only from the arguments bundle.
     */
    public static final class ImageFragment extends Fragment {

        @Override
        public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

            View rootView = inflater.inflate( R.layout.fragment_image_slider, container, false );

            // Retrieve image from resource id and assign to ImageView
            ImageView imageView = ( ImageView ) rootView.findViewById( R.id.image );
            // getArguments() must hold "IMAGE_ID", so this fragment only works when created
            // through ImagePagerAdapter.getItem.
            Picasso.with( getActivity() ).load( this.getArguments().getInt( "IMAGE_ID" ) ).into( imageView );
            return rootView;
        }
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {
        // Respond to the action bar's Up/Home button

        int id = item.getItemId();

        // android.R.id.home is the toolbar's Up button, which is treated like the back button.
        if ( id == android.R.id.home ) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
}
