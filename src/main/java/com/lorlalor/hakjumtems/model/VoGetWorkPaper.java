/*
 * Data holder for one entry: an index, two integer codes and three strings for file names and a
 * path.
 */
package com.lorlalor.hakjumtems.model;

public class VoGetWorkPaper {

    /**
     * The lowercase prefix produces the accessor names getcIdx and setcIdx.
     */
    private int cIdx;
    private int procCd;
    private int contType;
    /**
     * Three separate strings; nothing here ties the path to either name or checks any of them for
     * null.
     */
    private String contifilename;
    private String filePath;
    private String filename;

    public int getcIdx() {
        return cIdx;
    }

    public void setcIdx(int cIdx) {
        this.cIdx = cIdx;
    }

    public int getProcCd() {
        return procCd;
    }

    public void setProcCd(int procCd) {
        this.procCd = procCd;
    }

    public int getContType() {
        return contType;
    }

    public void setContType(int contType) {
        this.contType = contType;
    }

    public String getContifilename() {
        return contifilename;
    }

    public void setContifilename(String contifilename) {
        this.contifilename = contifilename;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
