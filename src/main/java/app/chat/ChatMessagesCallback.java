/*
 * Handles the chat history response for AutoMessageReceiver. If the JSON has code 1, its result
 * array is parsed into ChatMessage objects. When none of them comes from a sender other than
 * receiver.senderId, the later_message string is sent through AutoMessageReceiver.sendAutoMessage.
 * Other codes, failed requests and parse errors lead only to printed stack traces or nothing at
 * all.
 */
package app.chat;

import com.google.gson.Gson;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.ChatMessage;
import com.bradenor.dalbetro.receiver.AutoMessageReceiver;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatMessagesCallback implements Callback {
    public final AutoMessageReceiver receiver;
    public ChatMessagesCallback(final AutoMessageReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String msgResponse = response.body().string();
        try{
            JSONObject jsonObj2 = new JSONObject(msgResponse);
            int code = jsonObj2.optInt("code");
            if(code==1){
                JSONArray jsonArray = jsonObj2.getJSONArray("result");
                Gson gson = new Gson();
                Type type = new ChatMessageListTypeToken().getType();
                ArrayList<ChatMessage> chatMessageList = gson.fromJson(jsonArray.toString(), type);

                int userId =  receiver.senderId;
                // The auto message is sent only when nobody else has written yet
                boolean anyMsgFromSomeone = false;
                // Messages with sender -1 are skipped and do not stop the scan. An empty list, or
                // one holding only the user's messages and -1 messages, leaves the flag false, so
                // the auto message is sent.
                for (ChatMessage eachMsg : chatMessageList) {
                    if(eachMsg.sender == -1){
                        continue;
                    }

                    if( eachMsg.sender != userId){
                        anyMsgFromSomeone = true;
                        break;
                    }

                }

                if(anyMsgFromSomeone)
                    return;

                else{
                    AutoMessageReceiver.sendAutoMessage(receiver, receiver.context.getString(R.string.later_message));
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
