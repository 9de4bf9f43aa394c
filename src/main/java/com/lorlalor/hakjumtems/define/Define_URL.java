/*
 * Builds endpoint strings by joining one base domain with fixed paths, and adds a push endpoint on
 * a separate host and a timeout number.
 */
package com.lorlalor.hakjumtems.define;

public class Define_URL {
    /**
     * Every constant here except URL_SetPush and TIME_OUT is built from Domains, so changing this
     * one value moves all of them.
     */
    public final static String Domains = "https://intra.company.example";
    /**
     * Unlike the APP paths below, DomainsWeb ends with a slash, so a page name can be appended
     * directly.
     */
    public final static String DomainsWeb = Domains + "/MOBILE/WEB/";

    public final static String Url_MainInfo = Domains + "/MOBILE/APP/MainInfo.asp";
    public final static String Url_EnterPaperView = Domains + "/MOBILE/APP/EnterPaperView.asp";
    public final static String Url_ExitPaperView = Domains + "/MOBILE/APP/ExitPaperView.asp";

    public final static String NoticeView = Domains + "/MOBILE/APP/NoticeBoardView.asp";
    public final static String GetWorkPaper = Domains + "/MOBILE/APP/GetWorkPaper.asp";
    public final static String SetWorkPaper = Domains + "/MOBILE/APP/SetWorkPaper.asp";
    public final static String SetMember = Domains + "/MOBILE/APP/SetMember.asp";

    public final static String GetZip = Domains + "/MOBILE/APP/GetZipList.asp";
    public final static String URL_SetPush = "https://cyber.company.example/apppush/SetPush.asp";

    /**
     * A bare int with no unit attached here; callers decide how it is applied.
     */
    public final static int TIME_OUT = 5000;
}
