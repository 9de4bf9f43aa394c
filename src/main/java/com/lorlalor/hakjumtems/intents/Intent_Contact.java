/*
 * Intent that opens the contacts app to insert a contact or edit an existing one. The name, phone
 * and email are filled in from the constructor arguments.
 */
package com.lorlalor.hakjumtems.intents;

import android.content.Intent;
import android.provider.ContactsContract;

/**
 * 연락처 저장
 */
public class Intent_Contact extends Intent {

    public Intent_Contact(String name, String phone, String email) {
        setAction(Intent.ACTION_INSERT_OR_EDIT);
        setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

        putExtra(ContactsContract.Intents.Insert.NAME, name);

        putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        putExtra(ContactsContract.Intents.Insert.EMAIL, email);
    }

}
