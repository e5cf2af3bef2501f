/*
 * Two callbacks: one receives a list of packages, the other one selected package.
 */
package com.raldebex.quizapp.interfaces;

import com.raldebex.quizapp.model.PackageData;

import java.util.List;

public interface PackagesResult {
    void onSuccessPackage(List<PackageData> lstPackage);

    void onSelectedPackage(PackageData packageData);
}
