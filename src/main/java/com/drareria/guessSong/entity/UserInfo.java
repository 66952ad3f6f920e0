/*
 * Usage record made of device id, device model and record type; StatisticsUtil.upload fills it and
 * hands it to UploadUserinfo, and typeid is TYPE_NEW_INSTALL or TYPE_START.
 */
package com.drareria.guessSong.entity;

/*上传给服务器的统计信息*/
public class UserInfo {

	private String imei;
	private String machine;
	private int typeid;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMachine() {
		return machine;
	}

	public void setMachine(String machine) {
		this.machine = machine;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
}
