/*
 * Keeps one shared set of text input fields that are laid over a rendered formula inside a parent
 * RelativeLayout. initLatexInfo lazily creates a single instance. reset empties it and sets the
 * mode before a new formula is laid out. The default values, watchers and editable flag should be
 * set before fields are added, because addEditText reads them for each field. Fields are matched
 * to those arrays by the order in which they are added.
 */
package org.scilab.forge.jlatexmath.factory;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.widget.LatexTextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class LatexInfo {
    /**
     * Shared instance; refresh drops it so the next initLatexInfo call builds a fresh one.
     */
    public static LatexInfo latexInfo = null;
    public RelativeLayout parent;
    public int blueCol =  Color.parseColor("#485CFB");
    public boolean editable = true;
    public int defaultBoxNumChars =3;
    public int Mode =0;
    private EditText createEditTextObj(int pWidth , int pHeight , float x2 , float y2 , double dw , double dh , int  cursorPos ){
        EditText et1 = new EditText(parent.getContext());
        int dp_3 ;
        et1.setTextColor(Color.BLACK);
        int mode1 = 5;

        dp_3 =MkWidgetUtil.getDpAsPerResolutionX(mode1);
        et1.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        et1.setSingleLine(true);
        et1.setX(Math.round(x2*dw));
        // The field is 3.2 times the box height and is raised by 65% of that: pHeight 20 gives hx
        // 64, so the field's top sits 41 pixels above y2*dh.
        int hx = (int) (pHeight+(pHeight*2.2f));
        et1.setTextSize(LatexTextView.formulaSize);
        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(pWidth,hx);

        // Left padding is the cursor offset passed in by the caller, already in pixels.
        et1.setPadding(cursorPos,0,0,0);
        et1.setLayoutParams(pa);
        dp_3 =MkWidgetUtil.getDpAsPerResolutionX(50);
        et1.setY(Math.round(y2*dh-((int)(hx*0.65f))));
        return et1;
    }
    public static int index = 0;
    /**
     * Positions fields in the order they were added, using the static index, which reset sets
     * back to zero.
     */
    public void setPos(float x, float y, double dw, double dh , int blCol ){
        // The post-increment moves the next field on each call; calling it more times than fields
        // were added throws IndexOutOfBoundsException.
        EditText et = editTextList.get(index++);
        et.setX(Math.round(x*dw));
        et.measure(0, 0);
        int ab1 = Math.round(0.7f*et.getMeasuredHeight());
        et.setY(Math.round(y*dh)-(ab1));
    }
    public static LatexInfo initLatexInfo(){
        if(latexInfo == null){
            latexInfo = new LatexInfo();
        }
        return latexInfo;
    }
    public static void refresh(){
        latexInfo = null;
    }
    public ArrayList<EditText> editTextList = new ArrayList<>();
    public int[] borderColors = null;
    public String[] defaultValues = null;
    public TextWatcher[] textWatchers = null;
    public int answerIdx=0;
    /**
     * A mode above zero makes blank boxes size themselves from the default values.
     */
    public void reset(int mode){
        editTextList.clear();
        index = 0;
        answerIdx=0;
        defaultValues = null;
        borderColors = null;
        textWatchers = null;
        editable = true;
        this.Mode = mode;
    }
    public int curP;
    public float addEditText(int pWidth, int pHeight, float x2,float y2,double dw, double dh , int cursorPos ){
        EditText et = createEditTextObj(pWidth,pHeight,x2,y2,dw,dh,cursorPos);

        int count = editTextList.size();


        // Only the first field added after a reset takes focus.
        if(count == 0) {
            et.requestFocus();
        }
        // Watchers and default values are indexed by the current field count, so each array needs
        // at least one entry per field added.
        if(textWatchers != null)
            et.addTextChangedListener(textWatchers[count]);
        if(defaultValues != null) {
            et.setText(defaultValues[count]);
        }
        et.setEnabled(editable);
        editTextList.add(et);
        parent.addView(et);


        return et.getMeasuredHeight();

    }
    /**
     * Returns the default values in order, one per call, and an empty string once answerIdx runs
     * past the array.
     */
    public String getAnwser(){
        String ans ="";
        int size = defaultValues.length;
        try {
            ans = defaultValues[answerIdx++];
        } catch (Exception e) {
            return "";
        }

        return ans;
    }
    public EditText getEditText(int index){
        return editTextList.get(index);
    }

    public void setDefaultValue(String[] values){
        defaultValues = values;
    }
    public void setDefaultBorderColor(int[] values){
        borderColors = values;
    }
    public void setTextWatchers(TextWatcher[] textWatchers){
        this.textWatchers = textWatchers;
    }
    public void setEditable(boolean editable){
        this.editable = editable;
    }

    public void setParent(RelativeLayout parent) {
        this.parent = parent;
    }
}
