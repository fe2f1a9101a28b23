/*
 * Serializable row for a topic list, holding the topic id, name and display position.
 */
package com.bradenor.dalbetro.dorrono.models;

import java.io.Serializable;

public class WzLearnMoreModel implements Serializable {

    public int topicId=0;
    public String topicName;

    public int position=0;

}
