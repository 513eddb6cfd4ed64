package com.br.fenroto.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
