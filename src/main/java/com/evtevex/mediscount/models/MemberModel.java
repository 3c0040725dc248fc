/*
 * Carries member account fields, all held as strings, with Lombok generating getters, setters,
 * equals, hashCode and toString.
 */
package com.evtevex.mediscount.models;

import lombok.Data;

@Data
public class MemberModel extends BaseModel{
    /**
     * Field names keep their underscores, so generated accessors read as getMember_id and
     * setMember_id.
     */
    private String member_id;
    private String member_pw;
    private String member_pw_confirm;
    private String new_member_pw;
    private String new_member_pw_check;
    private String member_join_type;
    private String member_name;
    private String member_nickname;
    private String member_birth;
    private String member_phone;
    private String member_gender;
    private String member_img;
    private String alarm_yn;
    private String member_leave_type;
    private String member_leave_reason;
    private String corp_name;
    private String subscribe_type;
    private String subscribe_expiry_date;
    private String verify_num;
    private String email_verify_idx;
}
