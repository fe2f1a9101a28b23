// Stand-in for androidx.cardview's CardView: a FrameLayout drawn as a card (rounded background colour and elevation), read from
// the app:cardBackgroundColor, app:cardCornerRadius and app:cardElevation attributes.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default here is always white. AndroidX's CardView picks a light or a dark default
        // background from the theme.
        int color = Color.WHITE;
        float radius = dp(2);
        float elevation = dp(2);
        if (attrs != null) {
            color = readColor(attrs, "cardBackgroundColor", color);
            radius = readDimension(attrs, "cardCornerRadius", radius);
            elevation = readDimension(attrs, "cardElevation", elevation);
        }
        mBackground.setColor(color);
        mBackground.setCornerRadius(radius);
        setBackground(mBackground);
        setElevation(elevation);
        setClipToOutline(true);
    }

    /** Index of the app attribute of that name in the set (matched by resource id, then by name), or -1. */
    private int indexOf(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ((id != 0 && attrs.getAttributeNameResource(i) == id) || name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int readColor(AttributeSet attrs, String name, int fallback) {
        int index = indexOf(attrs, name);
        if (index < 0) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            try {
                return getContext().getColor(res);
            } catch (RuntimeException notAColor) {
                return fallback;
            }
        }
        String value = attrs.getAttributeValue(index);
        if (value != null && value.startsWith("#")) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private float readDimension(AttributeSet attrs, String name, float fallback) {
        int index = indexOf(attrs, name);
        if (index < 0) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            try {
                return getResources().getDimension(res);
            } catch (RuntimeException notADimension) {
                return fallback;
            }
        }
        String value = attrs.getAttributeValue(index);
        if (value == null) {
            return fallback;
        }
        int unit;
        String number;
        if (value.endsWith("dip") || value.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - (value.endsWith("dip") ? 3 : 2));
        } else if (value.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
            number = value.substring(0, value.length() - 2);
        } else {
            // In this stub, literal values in pt, mm or in fall back to the default, although
            // Android dimension values accept those units.
            return fallback;
        }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(number), getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }
}
