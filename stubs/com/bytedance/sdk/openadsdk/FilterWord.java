// Plain stand-in for the ad SDK: no network, ads are local views.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * A reason for closing an ad; options, when not empty, are its second-level reasons.
 */
public class FilterWord {

    private final String name;
    private final List<FilterWord> options;

    FilterWord(String name, List<FilterWord> options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
