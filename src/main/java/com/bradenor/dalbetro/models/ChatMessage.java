/*
 * Maps one chat message to and from JSON with Gson: each field is bound to its @SerializedName
 * key, and @Expose keeps the field when Gson is built to skip unmarked fields. Boxed types leave
 * missing fields null.
 */
package com.bradenor.dalbetro.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {


    @SerializedName("message_id")
    @Expose
    public Integer messageId;
    @SerializedName("timestamp")
    @Expose
    public String timestamp;
    @SerializedName("conversation_id")
    @Expose
    public String conversationId;
    @SerializedName("receiver")
    @Expose
    public Integer receiver;
    @SerializedName("sender")
    @Expose
    public Integer sender;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("isAdmin")
    @Expose
    public Boolean isAdmin;


    public ChatMessage(){}

    /**
     * The parameter order differs from the field order, and conversationId is always set to -1
     * rather than taken from a parameter.
     */
    public ChatMessage(Integer message_id,Integer sender, Integer receiver, String message,
                       Boolean isAdmin, String timestamp){
        this.messageId =  message_id;
        this.timestamp = timestamp;
        this.receiver = receiver;
        this.isAdmin = isAdmin;
        this.message = message;
        this.conversationId = "-1";
        this.sender = sender;

    }
}
