/*
 * Holds a newer version's download url and its intro text; implementing Serializable lets the
 * whole object be stored and read back as one value.
 */
package com.drareria.guessSong.entity;

import java.io.Serializable;

/*新版本信息，作为Intent的extra传递*/
public class UpdateInfo implements Serializable {

	/**
	 * A fixed version keeps a serialized form matching this class.
	 */
	private static final long serialVersionUID = 1L;
	private String url;
	private String intro;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
