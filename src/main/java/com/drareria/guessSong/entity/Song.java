/*
 * Plain song record that Util.initDatabase fills from the raw song list and the game tests read
 * back. It holds an id, title, singer, resource reference, type, module id and module name, with a
 * getter and setter for each, and checks no values itself.
 */
package com.drareria.guessSong.entity;

/*歌曲*/
public class Song {

	private int id;
	private String title;
	private String singer;
	// moduleid为1时是raw资源ID，否则是Setting.songs_folder下的文件名
	private String resurl;
	/**
	 * Song type; in the tests each round draws its four choices from songs of one type.
	 */
	private int typeid;
	/**
	 * Util.initDatabase sets this to 1 for every song it reads, and the tests query songs of
	 * module 1.
	 */
	private int moduleid;
	private String modulename;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getResurl() {
		return resurl;
	}

	public void setResurl(String resurl) {
		this.resurl = resurl;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public int getModuleid() {
		return moduleid;
	}

	public void setModuleid(int moduleid) {
		this.moduleid = moduleid;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}
}
