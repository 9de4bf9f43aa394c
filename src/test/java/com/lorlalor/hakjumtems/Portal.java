package com.lorlalor.hakjumtems;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Calls the stand-in portal from a test: GET /standin/state shows what it stored, POST /standin/reset reloads its seed data. */
final class Portal {
    private Portal() {
    }

    static String call(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://intra.company.example" + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String state() throws Exception {
        return call("GET", "/standin/state");
    }

    static void reset() throws Exception {
        call("POST", "/standin/reset");
    }
}
