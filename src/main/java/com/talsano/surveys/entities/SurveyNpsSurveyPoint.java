/*
 * A point of type SurveyNps; it adds no fields to those of SurveyPoint.
 */
package com.talsano.surveys.entities;

public class SurveyNpsSurveyPoint extends SurveyPoint {
}
