/*
 * Writes typed fields into an Android Parcel, each preceded by a header int built from the field
 * id. Fields with a fixed size write the header and then the value. Fields with a variable size go
 * through beginHeader, which reserves a length slot, and endHeader, which fills it in once the
 * payload size is known. Array and list elements carry their own length through
 * writeParcelWithLength. The same class reads JSON through JsonHelper and turns a ContentRecord
 * into UTF-8 JSON bytes, while its drawing and touch callbacks do nothing.
 */
package app.helpers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import serialization.Serializer;

import app.model.ContentRecord;

import app.drawing.Drawable2D;

import encoding.JsonWriter;

import chartdata.SliceValue;

import chart.PieChartTouchListener;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;

import util.JsonHelper;

public class ParcelSerializer implements Serializer, JsonHelper.Callback, Drawable2D, PieChartTouchListener, callback.ParcelCallback {

    public static int defaultLimit = 5;

    public static ParcelSerializer instance;

    /**
     * This callback and the other empty overrides below have no effect; getHeight always reports
     * 0.
     */
    @Override
    public void onSliceSelected(int index, SliceValue value) {
    }

    @Override
    public void attach(View view) {
    }

    @Override
    public void reset() {
    }

    /**
     * The header int is the field id OR'd with a constant, and the value follows it directly.
     */
    public static void writeIntField(Parcel parcel, int fieldId, int value) {
        parcel.writeInt(fieldId | 0x40000);
        parcel.writeInt(value);
    }

    /**
     * Only fills the hint when an input connection exists and the editor has no hint yet, so a
     * hint that is already set is kept.
     */
    public static void setHintText(InputConnection connection, EditorInfo info, View view) {
        if (connection != null && info.hintText == null) {
            ViewParent parent = view.getParent();
            // Climbs the parents while they are Views. If no WithHint ancestor is found, hintText
            // stays null.
            while (parent instanceof View) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return;
                }
                parent = parent.getParent();
            }
        }
    }

    /**
     * Booleans are stored as an int: 1 for true, 0 for false.
     */
    public static void writeBooleanField(Parcel parcel, int fieldId, boolean value) {
        parcel.writeInt(fieldId | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * A null bundle writes nothing, not even a header, so the field is simply absent; the other
     * nullable writers below follow the same rule.
     */
    public static void writeBundleField(Parcel parcel, int fieldId, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int header = beginHeader(parcel, fieldId);
        parcel.writeBundle(bundle);
        endHeader(parcel, header);
    }

    public static void writeBinderField(Parcel parcel, int fieldId, IBinder binder) {
        if (binder == null) {
            return;
        }
        int header = beginHeader(parcel, fieldId);
        parcel.writeStrongBinder(binder);
        endHeader(parcel, header);
    }

    /**
     * Uses a different constant from the int writers, matching the 8-byte long that follows.
     */
    public static void writeLongField(Parcel parcel, int fieldId, long value) {
        parcel.writeInt(fieldId | 0x80000);
        parcel.writeLong(value);
    }

    public static void writeParcelableField(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int header = beginHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        endHeader(parcel, header);
    }

    public static void writeStringField(Parcel parcel, int fieldId, String s) {
        if (s == null) {
            return;
        }
        int header = beginHeader(parcel, fieldId);
        parcel.writeString(s);
        endHeader(parcel, header);
    }

    /**
     * The element count comes first. Each null element is a single 0, and each other element is a
     * length followed by its contents.
     */
    public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] array, int flags) {
        if (array == null) {
            return;
        }
        int header = beginHeader(parcel, fieldId);
        int length = array.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = array[i];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelWithLength(parcel, parcelable, flags);
            }
        }
        endHeader(parcel, header);
    }

    /**
     * Each element is cast to Parcelable, so any other element type throws ClassCastException.
     * Elements are always written with flags 0.
     */
    public static void writeParcelableList(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int header = beginHeader(parcel, fieldId);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = (Parcelable) list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelWithLength(parcel, parcelable, 0);
            }
        }
        endHeader(parcel, header);
    }

    /**
     * Writes the header and a 0 placeholder for the length, and returns the position just past the
     * placeholder. That position must be passed to endHeader after the payload is written.
     */
    public static int beginHeader(Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Back-fills the length slot that sits 4 bytes before position, then restores the write
     * position. For example, a header written at 100 puts the placeholder at 104 and returns 108;
     * after 20 payload bytes the current position is 128, so 20 is written at 104 and writing
     * resumes at 128.
     */
    public static void endHeader(Parcel parcel, int position) {
        int current = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        parcel.writeInt(current - position);
        parcel.setDataPosition(current);
    }

    /**
     * The 1 written first is only a placeholder; it is replaced with the byte count of the
     * parcelable's output, so the position ends up right after that output.
     */
    public static void writeParcelWithLength(Parcel parcel, Parcelable parcelable, int flags) {
        int start = parcel.dataPosition();
        parcel.writeInt(1);
        int begin = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - begin);
        parcel.setDataPosition(end);
    }

    public static final ParcelSerializer primary = new ParcelSerializer();
    public static final ParcelSerializer secondary = new ParcelSerializer();
    public static final ParcelSerializer tertiary = new ParcelSerializer();

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonHelper.read(reader);
    }

    /**
     * Encodes with the shared JsonHelper writer. If writing throws IOException, whatever text
     * reached the buffer before the error is still encoded and returned.
     */
    @Override
    public Object apply(Object object) {
        ContentRecord record = (ContentRecord) object;
        JsonWriter writer = JsonHelper.jsonWriter;
        StringWriter buffer = new StringWriter();
        try {
            writer.write(record, buffer);
        } catch (IOException ignored) {
        }
        return buffer.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void setParent(layout.LayoutParams parent) {
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void release() {
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int top, int bottom) {
    }
}
