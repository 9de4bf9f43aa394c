/*
 * Prepares a work paper record. When its process code marks it as enrolled, the task downloads the
 * zip named in the record to external storage, extracts it into a folder of the same base name,
 * and stores on the record the path of an image found inside. The record is returned in every
 * case. The listener receives it along with the process code, or -1 if the code couldn't be read.
 */
package com.lorlalor.hakjumtems.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lorlalor.hakjumtems.custom_util.ZipUtil;
import com.lorlalor.hakjumtems.interfaces.I_Async;
import com.lorlalor.hakjumtems.model.VoGetWorkPaper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class Async_GetWorkPaper extends AsyncTask<VoGetWorkPaper, Integer, VoGetWorkPaper> {
	private I_Async mI_async;
	private Context mContext;
	private VoGetWorkPaper mVoGetWorkPaper;
	/**
	 * Process codes. Only R_Enroll triggers any work, and the others just pass through to the
	 * listener.
	 */
	private final int R_Accept = 1;
	private final int R_Enroll = 2;
	private final int R_Send = 3;
	private final int R_Close = 4;
	private int result = -1;

	public Async_GetWorkPaper(I_Async listener, Context context, VoGetWorkPaper vo) {
		mI_async = listener;
		mContext = context;
		mVoGetWorkPaper = vo;
	}

	@Override
	protected VoGetWorkPaper doInBackground(VoGetWorkPaper... params) {
		try{
			result = mVoGetWorkPaper.getProcCd();
			
			if(result == R_Enroll){
				String zipUrl = mVoGetWorkPaper.getContifilename();
				String targetPath = startDownLoad(zipUrl);
				
				// The folder name is the URL's last segment without ".zip"; for example,
				// .../files/abc.zip gives abc.
				String[] urlParts = zipUrl.split("/");
				String targetName = urlParts[urlParts.length-1].replace(".zip", "");
				
				mVoGetWorkPaper.setFilename(targetName);
				///////////////압축풀기///////////////
			    File targetFile = new File(targetPath);
		        ZipUtil zipUtil = new ZipUtil();
		        zipUtil.setCharSet("MS-949");
		        // Entry names are read with the MS-949 charset. Files go next to the zip, into the
		        // folder named above.
		        zipUtil.extractAll(targetFile, targetFile.getParent() + "/" + targetName, "ZIP_PASSWORD");
		        
		        File targetFolder = new File(targetFile.getParent() + "/" + targetName);
		        // listFiles returns null if the folder doesn't exist. The loop then throws into
		        // the catch, and filePath stays unset.
		        File[] subFiles = targetFolder.listFiles();
		        
		        // Each .jpeg or .jpg overwrites the previous one, so the last image in listFiles
		        // order wins, and listFiles guarantees no order.
		        for(int i=0; i< subFiles.length; i++){
		        	if(subFiles[i].getName().endsWith(".jpeg") || subFiles[i].getName().endsWith(".jpg")){
		        		mVoGetWorkPaper.setFilePath(subFiles[i].getPath());
		        	}
		        }
		        
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return mVoGetWorkPaper;
	}
	
	@Override
	protected void onPostExecute(VoGetWorkPaper vo) {
		super.onPostExecute(vo);
		mI_async.onComplete(Async_GetWorkPaper.this, result, vo);
	}
	
	private String startDownLoad(String downUrl){
		// The zip is saved in the first external files directory under .filelist, named by the
		// URL's last segment. Any existing file of that name is overwritten.
		File[] ex_storage = ContextCompat.getExternalFilesDirs(mContext, null);
    	String zipUrl = downUrl;
    	
    	String[] zipName = zipUrl.split("/");
    	String targetName = zipName[zipName.length-1];
    	String zipPath = ex_storage[0].getPath() + "/.filelist/" + targetName;
    	boolean isMade = new File(zipPath).getParentFile().mkdirs();
    	Log.d("devlog", "make folder :: " + isMade);
    	
    	//////////////파일다운로드///////////////
    	zipUrl = zipUrl.replace("http://", "https://");
    	try {
			URL url = new URL(zipUrl);
			URLConnection connection = url.openConnection();
			connection.connect();

			connection.getContentLength();

			// input하며 다운로드할 것
			InputStream input = new BufferedInputStream(url.openStream());
			// 파일을 출력하는 것 설정
			OutputStream output = new FileOutputStream(zipPath);

			byte data[] = new byte[1024];

			int count = 0;
			while ((count = input.read(data)) != -1) {

				output.write(data, 0, count);
			}

			// 스트림 관련 객체 닫기.
			output.flush();
			output.close();
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	// The path is returned even when the download failed. Extraction may then hit a missing or
    	// partial file and throw into doInBackground's catch.
    	return zipPath;
	}
}
