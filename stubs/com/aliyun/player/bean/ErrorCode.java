// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode): the stand-in player only fails
// when it is asked to prepare without an address.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_DATASOURCE_EMPTY
}
