/*
 * Supplies Gson with the generic List<ChatMessage> type for parsing a JSON array.
 */
package app.chat;

import com.google.gson.reflect.TypeToken;
import com.bradenor.dalbetro.models.ChatMessage;

import java.util.List;

public final class ChatMessageListTypeToken extends TypeToken<List<ChatMessage>> {
}
