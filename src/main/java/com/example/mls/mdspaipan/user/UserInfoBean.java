/*
 * Plain holder for one user's profile, member state and like data. The constructor sets empty
 * strings and zeros, except version, which starts at 1.
 */
package com.example.mls.mdspaipan.user;

/**
 * 用来存储用户基本信息的类
 */
public class UserInfoBean {
	/**用户标识*/
	String userId;
	/**电话号码*/
	String phone;
	/**用户名*/
	String name;
	/**城市*/
	String city;
	/**性别*/
	int sex;
	/**点赞时间*/
	long zanTime;
	/**用户信息的更新时间 */
	long updateTime;
	/**年龄*/
	int age;
	/**会员标志*/
	int memberState;
	/**点赞次数*/
	int zanCount;
	int version;
	int flag;

	public UserInfoBean(){
		userId="";
		phone="";
		name="";
		city="";
		sex=0;
		zanTime=0;
		updateTime=0;
		age=0;
		memberState=0;
		zanCount=0;
		version=1;
		flag=0;
	}
}
