/*
 * Static helpers that append a line of text to a file, read back only its first line, count whole
 * days between two yyyy-MM-dd dates, create directories and show a one-button Android alert.
 * readLogtoFile returns an empty string when the file is absent and otherwise delegates to
 * readFileByLines.
 */
package com.dranoto.android;

import android.app.Activity;
import android.app.AlertDialog;

import com.dranoto.hxmz.yywan.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CobblerLog {
	
	public static void writeLogtoFile(String logPath, String logFile, String text){ 
		try {
			File dir = new File(logPath);
			boolean isCreate = true;
			if (!dir.exists()){
				// Inside this branch dir.exists() is false, so isDirectory() is false too and
				// mkdirs always runs.
				if (dir.isDirectory()){
				}else{
					boolean creadok = dir.mkdirs();
					if(creadok){
						System.out.println(" ok:创建文件夹成功！ ");
					}else{
						System.out.println(" err:创建文件夹失败！ ");
						isCreate = false;
					}
				}
			}
			//当文件夹创建成功，或文件夹存在的时候
			if(isCreate == true || dir.exists()){
				File file = new File(logPath, logFile);
				// Append mode keeps earlier entries; each call adds the text plus a line
				// separator.
				FileWriter fw = new FileWriter(file, true);
				BufferedWriter bf = new BufferedWriter(fw);				
				bf.write(text);
				bf.newLine();
				bf.close();
				fw.close();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	public static String readLogtoFile(String logPath, String logFile){ 
		String result = "";
		
		try{
			String filenameTemp = logPath + "/" + logFile;
			File file = new File(filenameTemp);
			if(file.exists()){
				result = CobblerLog.readFileByLines(filenameTemp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 读取文件的第一行，读取失败时返回"0"
	 * 
	 */
	public static String readFileByLines(String fileName) {
	    File file = new File(fileName);
	    BufferedReader reader = null;
	    //读取日志
	    String tempString = "0";
	    try {
	        reader = new BufferedReader(new FileReader(file));
	        // The loop stops after the first readLine, so only the first line is returned; on an
	        // empty file readLine yields null, which replaces the "0" default.
	        while ((tempString = reader.readLine()) != null) {
	        	break;
	        }
	        reader.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (reader != null) {
	            try {
	                reader.close();
	            } catch (IOException e1) {
	            }
	        }
	    }
	    
	    return tempString;
	}
	
	/**
	 * 求两个时间的天数差 String
	 */
	public static long getDaySub(String firstTime, String secondTime) {
		// 99999 is returned when either string fails to parse.
		long dateRet = 99999;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		sf.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date first = null;
		Date second = null;

		try {
			first = sf.parse(firstTime);
			second = sf.parse(secondTime);
			// Both dates parse to UTC midnight, so the difference divides evenly; the 1st to the
			// 3rd of a month gives 172800000 / 86400000 = 2, and the result is negative if the
			// second date is earlier.
			dateRet = (second.getTime() - first.getTime()) / 86400000;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateRet;
	}
	
	/**
	 * 生成文件目录
	 * 
	 * @param pathname
	 */
	public static void createDir(String pathname) {

		File file = new File(pathname);
		if (!file.exists()) {
			file.mkdirs();
		}
	}	

	public static void showDialog(Activity context, String strTitle, String strText, int icon){
		AlertDialog.Builder tDialog = new AlertDialog.Builder(context);
		tDialog.setIcon(icon);
		tDialog.setTitle(strTitle);
		tDialog.setMessage(strText);
		// A null listener means the button only closes the dialog.
		tDialog.setPositiveButton(R.string.Ensure, null);
		tDialog.show();		
	}
	
}
