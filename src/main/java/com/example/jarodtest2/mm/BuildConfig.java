package com.example.jarodtest2.mm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
