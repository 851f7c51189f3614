/* 替身：代替厂商公共库的 net.wicp.tams.common.exception.ExceptAll */
package net.wicp.tams.common.exception;

public enum ExceptAll {
	project_datenofitformate, project_other;
}
