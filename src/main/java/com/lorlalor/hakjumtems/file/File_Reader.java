/*
 * Reads a whole text file into one string by appending each line with its line break dropped, so
 * the lines "a" and "b" come back as "ab".
 */
package com.lorlalor.hakjumtems.file;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class File_Reader {

    private String filePath;


    public File_Reader( String filePath  )
    {
        this.filePath  = filePath;
    }


    public String readFile() {
        StringBuilder contents = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader( new FileReader( filePath ) );
            String         line = null;
            while( ( line = reader.readLine() ) != null ) {
                contents.append( line );
            }
            reader.close();
        }
        catch( IOException e ) {
            // Any read error, including a missing file, ends the whole process with status 1
            // instead of returning.
            System.exit( 1 );
        }

        return contents.toString();
    }


}
