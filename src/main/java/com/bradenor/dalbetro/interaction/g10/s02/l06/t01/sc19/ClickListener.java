/*
 * Drives a two-column sorting exercise: each press of the left or right button moves the first
 * item in the tray (troofParent) into the next free slot of linear[0] or linear[1], and records
 * its text in autoList or heteroList. Once the tray is empty, endCall greys out the buttons and
 * reveals submit. The submit view then cycles through states held in clickEnable: the first press
 * colours every placed item against autoText or heteroText. Later presses alternate between
 * showAnswer, which lays out the correct sorting, and myAnswer, which restores the user's own
 * placement. The arrays index and clickEnable and the two lists are shared with CustomView, which
 * created them.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t01.sc19;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
    public MSView msView;
    public TextView[] textdrop1;
    public ImageView[] imagedrop1;
    public TextView[] textdrop2;
    public ImageView[] imagedrop2;
    public ImageView[] image;
    public LinearLayout[] linear;
    public RelativeLayout troofParent;
    public Drawable[] drawable;
    public View[] addLayout1, addLayout2;
    /**
     * index[0] and index[1] count the items placed in the left and right columns, and so pick the
     * next slot for each; index[3] becomes 1 once showAnswer has run.
     */
    public int[] index;
    /**
     * clickEnable[1] turns true after the first submit press; clickEnable[0] is true while the
     * correct sorting is displayed, and it decides which view the next press shows.
     */
    public boolean clickEnable[];
    public ViewAnimation viewAnimation = new ViewAnimation();
    public ArrayList<String> autoList = new ArrayList<String>();
    public ArrayList<String> heteroList;
    public TextView autotrophs, heterotrophs;
    public TextView submit;
    /**
     * Reference answers: submit, myAnswer and showAnswer test or lay out items by exact,
     * case-sensitive equals against these two arrays.
     */
    public String[] autoText = {"Plant", "Bacteria", "Algae"};
    public String[] heteroText = {"Elephant", "Tiger", "Zebra", "Cow", "Deer",
            "Dog", "Human", "Cat"};

    public ClickListener(MSView msView, ImageView[] image,
                         ImageView[] imagedrop1, TextView[] textdrop1,
                         ImageView[] imagedrop2, TextView[] textdrop2,
                         LinearLayout[] linear, RelativeLayout troofParent,
                         Drawable[] drawable, View[] addLayout1,
                         View[] addLayout2, TextView submit, int[] index,
                         boolean clickEnable[], ArrayList<String> autoList,
                         ArrayList<String> heteroList, TextView autotrophs,
                         TextView heterotrophs) {
        this.submit = submit;
        this.msView = msView;
        this.textdrop1 = textdrop1;
        this.imagedrop1 = imagedrop1;
        this.textdrop2 = textdrop2;
        this.imagedrop2 = imagedrop2;
        this.image = image;
        this.linear = linear;
        this.troofParent = troofParent;
        this.index = index;
        this.drawable = drawable;
        this.addLayout1 = addLayout1;
        this.addLayout2 = addLayout2;
        this.clickEnable = clickEnable;
        this.heteroList = heteroList;
        this.autoList = autoList;
        this.autotrophs = autotrophs;
        this.heterotrophs = heterotrophs;
    }


    /**
     * Takes child 0 of the tray, whose TextView at child 1 holds the item name, and moves it to
     * the left column; it does nothing when the tray is empty. For example, with index[0] at 2 the
     * item fills slot 2 and is inserted at position 2 of linear[0], and index[0] becomes 3.
     */
    private void autotrophs() {
        if (troofParent.getChildCount() > 0) {
            RelativeLayout childRel = (RelativeLayout) troofParent.getChildAt(0);
            String text = ((TextView) childRel.getChildAt(1)).getText().toString();
            autoList.add(text);
            int position = findImage(text);
            textdrop1[index[0]].setText(text);
            textdrop1[index[0]].getText().toString();
            imagedrop1[index[0]].setBackground(drawable[position]);
            linear[0].addView(addLayout1[index[0]], index[0]);
            index[0]++;
            troofParent.removeView(childRel);
            // Reveals the next tray item, so the tray shows its items one at a time in child
            // order.
            if (troofParent.getChildCount() > 0)
                troofParent.getChildAt(0).setVisibility(View.VISIBLE);
            // Both buttons are locked for 600 ms so a second tap can't move another item before
            // the next one is shown. The runnable re-enables them, then endCall disables them
            // again if the tray has emptied.
            image[0].setEnabled(false);
            image[1].setEnabled(false);
            msView.postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    image[0].setEnabled(true);
                    image[1].setEnabled(true);
                    if (troofParent.getChildCount() == 0)
                        endCall();
                }
            }, 600);
        }
    }

    /**
     * Rebuilds both columns from autoList and heteroList, in the order the user placed the items,
     * and colours each slot by whether its name is in autoText or heteroText. It then fades the
     * two heading labels out while sliding them 100 dp down.
     */
    private void myAnswer() {
        clickEnable[0] = false;
        submit.setText("Show answer");
        // Slot views must be detached before they are re-added below, since a View can have only
        // one parent and addView would otherwise throw.
        linear[0].removeAllViews();
        linear[1].removeAllViews();
        troofParent.removeAllViews();

        for (int i = 0; i < autoList.size(); i++) {
            int position = findImage(autoList.get(i));
            textdrop1[i].setText(autoList.get(i));
            imagedrop1[i].setBackground(drawable[position]);
            linear[0].addView(addLayout1[i], i);
            boolean status = false;
            for (int j = 0; j < autoText.length; j++) {
                String text = autoText[j];
                String autoLists = autoList.get(i);
                if (autoList.get(i).equals(autoText[j])) {
                    status = true;
                    textdrop1[i]
                            .setBackgroundColor(Color.parseColor("#b7d94d"));
                } else {
                    textdrop1[i]
                            .setBackgroundColor(Color.parseColor("#ff4888"));
                }
            }
            // The colour left on the slot comes from status, which is true when the name matched
            // any autoText entry.
            textdrop1[i]
                    .setBackgroundColor(status ? Color.parseColor("#b7d94d") : Color
                            .parseColor("#ff4888"));
        }
        for (int i = 0; i < heteroList.size(); i++) {
            int position = findImage(heteroList.get(i));
            textdrop2[i].setText(heteroList.get(i));
            imagedrop2[i].setBackground(drawable[position]);
            linear[1].addView(addLayout2[i], i);
            boolean status = false;
            for (int j = 0; j < heteroText.length; j++) {
                String text = heteroText[j];
                String hetroList = heteroList.get(i);
                if (heteroList.get(i).equals(heteroText[j])) {
                    status = true;
                }
            }
            textdrop2[i].setBackgroundColor(status ? Color.parseColor("#b7d94d") : Color
                    .parseColor("#ff4888"));

        }
        // The left heading only fades when index[3] shows that showAnswer has already brought it
        // in.
        if (index[3] != 0)
            viewAnimation.alphaTrans(autotrophs, 1, 0, 0, 0, 0,
                    MkWidgetUtil.getDpAsPerResolutionX(100), 500, 200, 500, 200);
        viewAnimation.alphaTrans(heterotrophs, 1, 0, 0, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(100), 500, 200, 500, 200);
    }

    /**
     * Lays out the correct sorting: the three autoText names go in slots 0 to 2 and the eight
     * heteroText names in slots 0 to 7, all with the match colour. The headings fade in while
     * sliding up from 100 dp below.
     */
    private void showAnswer() {
        clickEnable[0] = true;
        submit.setText("My answer");
        linear[0].removeAllViews();
        linear[1].removeAllViews();
        troofParent.removeAllViews();
        for (int i = 0; i < autoText.length; i++) {
            int position = findImage(autoText[i]);
            textdrop1[i].setText(autoText[i]);
            textdrop1[i].setBackgroundColor(Color.parseColor("#b7d94d"));
            imagedrop1[i].setBackground(drawable[position]);
            linear[0].addView(addLayout1[i], i);

        }

        for (int i = 0; i < heteroText.length; i++) {
            int position = findImage(heteroText[i]);
            textdrop2[i].setText(heteroText[i]);
            textdrop2[i].setBackgroundColor(Color.parseColor("#b7d94d"));
            imagedrop2[i].setBackground(drawable[position]);
            linear[1].addView(addLayout2[i], i);
        }
        viewAnimation.alphaTrans(autotrophs, 0, 1, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 200, 500, 200);
        viewAnimation.alphaTrans(heterotrophs, 0, 1, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 200, 500, 200);
        // Records that the headings are now visible, which myAnswer checks.
        index[3] = 1;
    }

    /**
     * Grades the columns in place without rebuilding them: each slot's first child is its
     * TextView. The text gets #b7d94d when it is found in the column's reference array, otherwise
     * #ff4888. An item sent to the wrong column, such as Tiger on the left, thus shows #ff4888.
     */
    private void submit() {
        int leftChildCount = linear[0].getChildCount();
        int rightChildCount = linear[1].getChildCount();
        submit.setText("Show answer");
        for (int i = 0; i < leftChildCount; i++) {
            TextView childRel = (TextView) ((RelativeLayout) linear[0]
                    .getChildAt(i)).getChildAt(0);
            String text = childRel.getText().toString();
            boolean flag = false;
            for (int j = 0; j < autoText.length; j++) {
                if (text.equals(autoText[j])) {
                    flag = true;
                    break;
                }

            }
            childRel.setBackgroundColor(flag ? Color.parseColor("#b7d94d") : Color
                    .parseColor("#ff4888"));
        }
        for (int i = 0; i < rightChildCount; i++) {
            RelativeLayout childRel = (RelativeLayout) linear[1].getChildAt(i);
            String text = ((TextView) childRel
                    .getChildAt(0)).getText().toString();
            boolean flag = false;
            for (int j = 0; j < heteroText.length; j++) {
                if (text.equals(heteroText[j])) {
                    flag = true;
                }
            }
            childRel.getChildAt(0).setBackgroundColor(flag ? Color.parseColor("#b7d94d") : Color
                    .parseColor("#ff4888"));
        }
    }

    /**
     * Runs when the tray is empty: it disables and greys both choice buttons and switches their
     * two images to drawable[11]. It also makes submit visible and clickable, since CustomView
     * disables it at start.
     */
    public void endCall() {
        image[0].setEnabled(false);
        image[1].setEnabled(false);
        image[0]
                .setBackground(MediaHelper.createColoredRoundButtonDrawable("#757575", "#757575", 180));
        image[1]
                .setBackground(MediaHelper.createColoredRoundButtonDrawable("#757575", "#757575", 180));
        image[2].setBackground(drawable[11]);
        image[3].setBackground(drawable[11]);
        submit.setVisibility(View.VISIBLE);
        submit.setEnabled(true);
    }

    /**
     * Maps an item name to its index in drawable, which CustomView loads in the order of its
     * drawableString list; for example Tiger gives 4. Any name not listed gives -1.
     */
    public int findImage(String text) {
        if (text.equals("Plant"))
            return 0;
        if (text.equals("Elephant"))
            return 1;
        if (text.equals("Algae"))
            return 2;
        if (text.equals("Bacteria"))
            return 3;
        if (text.equals("Tiger"))
            return 4;
        if (text.equals("Zebra"))
            return 5;
        if (text.equals("Cow"))
            return 6;
        if (text.equals("Deer"))
            return 7;
        if (text.equals("Dog"))
            return 8;
        if (text.equals("Human"))
            return 9;
        if (text.equals("Cat"))
            return 10;
        return -1;
    }

    /**
     * Right-column counterpart of autotrophs, using index[1], heteroList and linear[1]. It reads
     * child 0 of the tray at once, so it expects the tray to hold at least one child.
     */
    public void heterotrophs() {
        RelativeLayout childRel = (RelativeLayout) troofParent.getChildAt(0);
        String text = ((TextView) childRel.getChildAt(1)).getText().toString();
        heteroList.add(text);
        int position = findImage(text);
        textdrop2[index[1]].setText(text);
        imagedrop2[index[1]].setBackground(drawable[position]);
        linear[1].addView(addLayout2[index[1]], index[1]);
        index[1]++;
        troofParent.removeView(childRel);
        if (troofParent.getChildCount() > 0)
            troofParent.getChildAt(0).setVisibility(View.VISIBLE);

        image[0].setEnabled(false);
        image[1].setEnabled(false);
        msView.postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                image[0].setEnabled(true);
                image[1].setEnabled(true);
                if (troofParent.getChildCount() == 0)
                    endCall();
            }
        }, 600);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the two choice buttons, which CustomView registers after the
        // narration, and the submit view.
        int id = v.getId();
        if (id == R.id.leftButton) {
            autotrophs();
        } else if (id == R.id.rightButton) {
            heterotrophs();
        } else if (id == R.id.submit) {
            // The first submit press grades. Later presses toggle: with clickEnable[0] false
            // showAnswer runs and sets it true, and the next press runs myAnswer and sets it false
            // again.
            if (!clickEnable[1]) {
                clickEnable[1] = true;
                submit();
            } else {
                if (!clickEnable[0]) {
                    showAnswer();
                } else {
                    myAnswer();
                }
            }
        }

    }
}
