/*
 * Constants for the game's files, levels, saved settings and server. The storage paths are chained
 * from the external storage root, which is read once when the class initializes, and each folder
 * path ends in a slash. For example, the database file resolves to the root plus
 * CrazyGuess/database/songs.db. The update and log endpoints are both built by appending a page
 * name to server.
 */
package com.drareria.guessSong.config;

import android.os.Environment;

/**
 * 参数设置
 */
public class Setting {

	// 根目录的路径
	public static final String root_path = Environment
			.getExternalStorageDirectory().toString()
			+ "/";
	// 保存应用文件的文件夹
	public static final String folder_name = root_path + "CrazyGuess/";
	// 数据库文件夹
	public static final String database_folder = folder_name + "database/";
	// 数据库文件名
	public static final String songs_name = database_folder + "songs.db";
	// 音频文件夹
	public static final String songs_folder = folder_name + "songs/";	

	// 共有多少关卡
	public static final int steps = 20;
	/**
	 * These values never decrease from step1 to step5. step1 and step2 are both 5, and step5
	 * equals steps, 20.
	 */
	public static final int step1 = 5;
	public static final int step2 = 5;
	public static final int step3 = 11;
	public static final int step4 = 16;
	public static final int step5 = 20;

	// 配置文件名及记录字段
	public static final String config_name = "config";
	public static final String record_time = "record_time";
	public static final String record_step = "record_step";
	public static final String is_upload_userinfo = "isUploadUserinfo";
	public static final String is_new_install = "isNewInstall";

	// 服务器地址，可用系统属性guess.server指向别的服务器
	public static final String server = System.getProperty("guess.server",
			"http://www.songquiz.example/crazyguess/");
	// 更新的URL
	public static final String updateUrl = server + "version.aspx";
	// 上传日志接口
	public static final String logUrl = server + "log.aspx";

}
