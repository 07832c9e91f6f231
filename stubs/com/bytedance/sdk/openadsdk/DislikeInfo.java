// Plain stand-in for the ad SDK: no network, ads are local views.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {

    private final List<FilterWord> filterWords;
    private final String personalizationPrompt;

    DislikeInfo(List<FilterWord> filterWords, String personalizationPrompt) {
        this.filterWords = filterWords;
        this.personalizationPrompt = personalizationPrompt;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public String getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
