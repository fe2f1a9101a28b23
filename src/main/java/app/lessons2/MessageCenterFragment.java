/*
 * Builds the message list in onAttach, before any view exists. A fixed welcome item, whose url
 * points at a bundled asset page, comes first. It is followed by one item per object in the JSON
 * array stored as a string under the JSONDATA argument. onCreateView only inflates the layout,
 * configures the RecyclerView and attaches the adapter made earlier.
 */
package app.lessons2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.messages.MessageAdapter;
import app.messages.MessageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * + MessageCenterFragment.class
 * --> contains the recycler view instance for displaying the messages list which is
 *     to be scrolled.
 * --> MessageAdapter adapter; is an instance of the MessageAdapter class.
 *
 */

public class MessageCenterFragment extends Fragment {
    /**
     * Created in onAttach, which runs before onCreateView reads it.
     */
    public MessageAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ArrayList<MessageItem> items = new ArrayList<MessageItem>();
        MessageItem item0= new MessageItem();
        item0.title = "DalbeTro " +"Grade "+MSConstants.GRADE_NUMBER+ " Science & Maths!";
        item0.description = "Get ready to change the way you learn forever. Click here to know more about the app.";
        item0.url = "file:///android_asset/message_center/welcome.html";
        Prefs prefs = Prefs.getInstance(getContext());
        String val = "";
        // Unless a user id is cached and the item already has a time, the stamp is the current
        // time formatted as yyyy-MM-dd HH:mm.
        if(prefs.cachedUserId != null && item0.time != null) {
            item0.time = val + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item0.time);
        } else {
            item0.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis());
        }

        items.add(item0);


        // Absent arguments, an absent key, or text that is not a JSON array all end in the outer
        // catch with the stack trace printed, leaving only the welcome item.
        try {
            Bundle bund = getArguments();
            bund.getString("JSONDATA");
            JSONArray   arrMsgs = new JSONArray(getArguments().getString("JSONDATA"));

            if (arrMsgs.length() > 0) {

                try {
                    // Each object needs subject, body and date strings; the first one lacking any
                    // of them stops the loop, and the items already added are kept.
                    for(int i=0;i<arrMsgs.length(); i++) {
                        JSONObject job = arrMsgs.getJSONObject(i);
                        MessageItem item = new MessageItem();
                        item.title = job.getString("subject");
                        item.description = job.getString("body");
                        // The date text is kept exactly as received, not reformatted like the
                        // welcome item's time.
                        item.time = job.getString("date");

                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        } catch(Exception e){
            e.printStackTrace();
        }
        adapter = new MessageAdapter(getContext(), items);
    }

    public MessageCenterFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.msg_center_recycleview, container, false);
        recyclerView =  root.findViewById(R.id.messages_recycler_view);

        recyclerView.setHasFixedSize(true);

        // set the following for performance improvement.
        recyclerView.setItemViewCacheSize(3);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);


        recyclerView.setAdapter(adapter);

        return root;
    }
}
