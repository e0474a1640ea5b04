package com.talsano.surveys.entities;

import java.util.Map;

public class SocialCtaAnswer implements CtaAnswer {
    public String text;
    // Each social network's name with the address of its page.
    public Map<String, String> links;
}
