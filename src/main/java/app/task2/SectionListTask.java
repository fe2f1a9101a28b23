package app.task2;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.bradenor.dalbetro.util.MSConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.homework.ApiUrls;
import app.network.ApiClient;

/**
 * Loads a school's class sections (class_sections/getSections) into MSConstants.sectionNames, the
 * list the sign-up's and the result check's section pickers show: position 0 is "Select Section",
 * then "<class> - <section>" (e.g. "9 - C"). sectionIds and sectionNameList (the bare names) follow
 * the same positions; the adapter is told once the list is filled.
 */
public class SectionListTask extends AsyncTask<Void, Void, String> {

    public final String request;
    public final ArrayList<Integer> sectionIds;
    public final ArrayList<String> sectionNameList;
    public ArrayAdapter<String> adapter;

    public SectionListTask(String request, ArrayList<Integer> sectionIds, ArrayList<String> sectionNameList,
            ArrayAdapter<String> adapter) {
        this.request = request;
        this.sectionIds = sectionIds;
        this.sectionNameList = sectionNameList;
        this.adapter = adapter;
    }

    /** Request body for the sections of a school of this class (no school id when schoolId is 0). */
    public static String request(String countryCode, int schoolId) {
        JSONObject request = new JSONObject();
        try {
            request.put("country_code", countryCode);
            request.put("class_id", MSConstants.CLASS_ID);
            if (schoolId > 0) {
                request.put("school_id", schoolId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request.toString();
    }

    @Override
    public String doInBackground(Void... params) {
        try {
            return new ApiClient(ApiUrls.baseUrlWithPort + "/api/" + "class_sections/" + "getSections").send(request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(String response) {
        MSConstants.sectionNames.clear();
        sectionNameList.clear();
        sectionIds.clear();
        MSConstants.sectionNames.add("Select Section");
        sectionNameList.add("");
        sectionIds.add(0);
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int k = 0; k < data.length(); k++) {
                    JSONObject item = data.getJSONObject(k);
                    String name = item.optString("section_name");
                    MSConstants.sectionNames.add(MSConstants.classNumber + " - " + name);
                    sectionNameList.add(name);
                    sectionIds.add(item.optInt("id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
