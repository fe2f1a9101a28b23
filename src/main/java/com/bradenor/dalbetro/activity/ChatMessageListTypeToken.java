/*
 * Carries the generic type List<ChatMessage> through a subclass so that Gson in fetchMessages can
 * deserialize a JSON array into a typed list.
 */
package com.bradenor.dalbetro.activity;

import com.google.gson.reflect.TypeToken;
import com.bradenor.dalbetro.models.ChatMessage;

import java.util.List;

public final class ChatMessageListTypeToken extends TypeToken<List<ChatMessage>> {
}
