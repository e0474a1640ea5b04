/*
 * CTA parameters with a label text and a link; the converter test reads the link back.
 */
package com.talsano.surveys.entities;

public class ButtonLinkCtaAnswer implements CtaAnswer {
    public String text;
    public String link;
}
