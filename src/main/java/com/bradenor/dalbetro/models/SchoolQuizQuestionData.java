/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.bradenor.dalbetro.models;

public class SchoolQuizQuestionData {

}
