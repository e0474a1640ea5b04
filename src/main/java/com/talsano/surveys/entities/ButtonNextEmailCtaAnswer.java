/*
 * CTA parameters with a label text and an email address, which the converter test round-trips.
 */
package com.talsano.surveys.entities;

public class ButtonNextEmailCtaAnswer implements CtaAnswer {
    public String text;
    public String email;
}
