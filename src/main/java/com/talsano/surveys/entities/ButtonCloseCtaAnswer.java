/*
 * CTA parameters for a close button, holding only its label text.
 */
package com.talsano.surveys.entities;

public class ButtonCloseCtaAnswer implements CtaAnswer {
    public String text;
}
