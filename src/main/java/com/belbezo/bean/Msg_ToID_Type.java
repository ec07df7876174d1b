package com.belbezo.bean;

/**
 * The constant names keep their leading double underscore, matching recipient IDs such as "__all".
 */
public enum Msg_ToID_Type {
    __all,                  //给所有人
    __allExceptSender,      //给除自己外所有人
    __none,                 //只保存不发送
    __allSuperUsers,        //给所有超级用户

}
