/*
 * Wraps a list of strings so that Gson serializes it as a JSON object with a single "packages"
 * array.
 */
package com.tallavik.gamebooster.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageList {
    @SerializedName("packages")
    private List<String> packages;

    public PackageList(List<String> packages) {
        this.packages = packages;
    }
}
