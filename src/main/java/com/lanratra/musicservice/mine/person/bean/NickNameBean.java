package com.lanratra.musicservice.mine.person.bean;

/**
 * Has no fields: the nickname change's response is parsed but none of its data is read.
 */
public class NickNameBean {
}
