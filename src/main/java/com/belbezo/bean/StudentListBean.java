/*
 * Plain holder of a small-blackboard student's id, nickname, role and publish state; only id and
 * role have getters, while nickname and publishstate can only be set.
 */
package com.belbezo.bean;

/** A student who has a small blackboard. */
public class StudentListBean {
    private String id;
    private String nickname;
    private int role;
    private int publishstate;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public void setPublishstate(int publishstate) { this.publishstate = publishstate; }
}
