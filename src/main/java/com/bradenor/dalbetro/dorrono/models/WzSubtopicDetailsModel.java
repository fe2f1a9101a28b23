/*
 * Serializable row for a subtopic list, holding the subtopic id, name and position.
 */
package com.bradenor.dalbetro.dorrono.models;

import java.io.Serializable;

public class WzSubtopicDetailsModel implements Serializable {

    public int subtopicId=0;
    public String subtopicName;

    public int position=0;

}
