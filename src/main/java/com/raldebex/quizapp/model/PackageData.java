package com.raldebex.quizapp.model;

/**
 * Gson model of one package, named by PackagesResult; nothing reads its members.
 */
public class PackageData {
}
