/*
 * Holds one news entry as a plain data object that moves between Firestore documents, Gson JSON
 * and Android Parcels. Firestore builds instances through the public no-argument constructor and
 * fills the public fields or the matching setters. When an item is written with a null timestamp,
 * the server stamps its own time into that field. Between Android components the item travels as a
 * Parcel, and writeToParcel and the Parcel constructor must handle the same eight values in the
 * same order and with the same types. The class also carries a static JSON string of radio station
 * records, which no instance method reads or writes.
 */
package com.fleeksoft.app.trendpk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.ServerTimestamp;
import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * When Firestore maps a document onto this class, any document field with no matching property
 * here is skipped instead of being reported. Documents can therefore carry extra keys without
 * breaking toObject calls. This annotation affects only reading into the class, not what is
 * written out.
 */
@IgnoreExtraProperties
public class NewsItem implements Parcelable {

    /**
     * A JSON array literal in which each element is an object with the string keys name, url, logo
     * and description. The escaped newlines and spaces are only layout whitespace, which JSON
     * parsers ignore. Names repeat across elements with different urls, so a consumer cannot treat
     * name as a unique key. The field is public, static and not final, so any code can replace it
     * at runtime and every later reader sees the new value. Being static, it is skipped by
     * Firestore mapping and by default Gson serialization, and it is not written to the Parcel.
     */
    public static String radioStationsJson = "[\n" +
            "  {\n" +
            "    \"name\": \"Eeden Radio\",\n" +
            "    \"url\": \"http://radio.dostiplace.com:9222/;stream.mp3\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_1c7a7a75cdb245e990daafb075fe4115~mv2.png?dn=r26586.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 101\",\n" +
            "    \"url\": \"http://210.56.24.230:8006/;stream.mp3\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_0fe38e49e7834963a1337d0f2ee02887~mv2.png?dn=r26591.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Funny Paki\",\n" +
            "    \"url\": \"http://funnypakiradio.mooo.com:8886/;stream.mp3\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_dd8d597831e149ed94505e7f5f345d77~mv2.png?dn=r26593.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Kompis FM\",\n" +
            "    \"url\": \"http://37.187.90.121:4196/;stream.mp3\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_d72e1ac230bd4a2c96b2acf8b84ff415~mv2.png?dn=r26594.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Pakistan\",\n" +
            "    \"url\": \"http://210.56.24.230:8000/;stream.mp3\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_245a96a497d540c6a9780a039f2623a0~mv2.png?dn=r26601.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM-93 Mirpur\",\n" +
            "    \"url\": \"http://210.56.24.230:8030\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_8f22758be5f243b4acc67eb25ad5b743~mv2.png?dn=r32187.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Spice FM 107\",\n" +
            "    \"url\": \"http://s6.myradiostream.com:12306/\",\n" +
            "    \"logo\": \"https://static.wixstatic.com/media/a72f3a_812598e7c977412dbe80f275896904ab~mv2.png?dn=r32190.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Hum FM 106.2\",\n" +
            "    \"url\": \"http://icy1.abacast.com:80/humfm-fm1062mp3-64\",\n" +
            "    \"logo\": \"http://escucharlaradio.net/logos/s116424.png\",\n" +
            "    \"description\": \"Karachi\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"The Hit FM 102\",\n" +
            "    \"url\": \"http://server.a-xee.com:8500/TheHitFM\",\n" +
            "    \"logo\": \"http://escucharlaradio.net/logos/s250309.png\",\n" +
            "    \"description\": \"Rawalpindi\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Hot FM 105\",\n" +
            "    \"url\": \"http://172.93.237.106:8000/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"City FM 89\",\n" +
            "    \"url\": \"http://54.69.118.153:8081/live\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC FM 93\",\n" +
            "    \"url\": \"http://210.56.24.230:8004\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC Planet 94\",\n" +
            "    \"url\": \"http://210.56.24.230:8002\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC NBS\",\n" +
            "    \"url\": \"http://210.56.24.230:8000\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio1 FM91\",\n" +
            "    \"url\": \"http://172.93.237.106:8191/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Hot FM 105 / Hyderabad\",\n" +
            "    \"url\": \"http://172.93.237.106:8030/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC Regional\",\n" +
            "    \"url\": \"http://210.56.24.230:8008\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"R Pakistan Multi\",\n" +
            "    \"url\": \"http://210.56.24.230:8042\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Mast FM 106\",\n" +
            "    \"url\": \"http://radio.mastfm106.com:9974/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Awaaz FM | Southampton UK | World\",\n" +
            "    \"url\": \"http://82.145.43.92:8022/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"AwamiChat Radio | Internet Only | Rock\",\n" +
            "    \"url\": \"http://eu7.fastcast4u.com:5184/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Desi Music Mix | Internet Only | Oriental\",\n" +
            "    \"url\": \"http://s0.desimusicmix.com:8012\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"djDildastak | Islamabad | Asian Music|Islamic Music\",\n" +
            "    \"url\": \"http://176.31.107.8:8172/dildastak\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 100 Islamabad | Islamabad | World\",\n" +
            "    \"url\": \"http://162.244.80.118:4900/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 100 Karachi | Karachi | Pop\",\n" +
            "    \"url\": \"http://162.244.80.118:3024/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 100 Lahore | Lahore | Variety\",\n" +
            "    \"url\": \"http://162.244.80.118:3058/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Dilber 93\",\n" +
            "    \"url\": \"http://s2.bizwebsolution.net:8040/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 93 Islamabad | Islamabad | News\",\n" +
            "    \"url\": \"http://210.56.24.230:8004/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8213/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8217/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8209/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8191/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8147/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8251/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8359/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8074/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM91 Pakistan\",\n" +
            "    \"url\": \"http://172.93.237.106:8231/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"GS Chat Rooms | Internet Only | World Asia\",\n" +
            "    \"url\": \"http://radio.mastfm106.com:9974/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Karachi FM | Karachi | Pop\",\n" +
            "    \"url\": \"http://s3.voscast.com:8450/stream/1/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Love Islam Radio | Internet Only | Islamic Music\",\n" +
            "    \"url\": \"http://14123.live.streamtheworld.com/SAM04AAC119_SC\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Planet 94 | Islamabad | Variety\",\n" +
            "    \"url\": \"http://210.56.24.230:8002/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz 105 FM GUJRAT | Internet Only | News\",\n" +
            "    \"url\": \"http://158.69.241.116:9300/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz 99.4 Lahore | Lahore | International\",\n" +
            "    \"url\": \"http://158.69.241.116:9302/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 104 Bhalwal | Bhalwal | News\",\n" +
            "    \"url\": \"http://158.69.241.116:9312/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 104 Rajanpur | Rajanpur | Variety\",\n" +
            "    \"url\": \"http://158.69.241.116:9326/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 105 Bhawalpur | Bhawalpur | Variety\",\n" +
            "    \"url\": \"http://158.69.241.116:9324/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 105.4 Okara | Okara | Variety\",\n" +
            "    \"url\": \"http://158.69.241.116:9318/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 107 Pakpattam | Internet Only | News\",\n" +
            "    \"url\": \"http://158.69.241.116:9314/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 99.4 Jamshoro | Jamshoro | Variety\",\n" +
            "    \"url\": \"http://158.69.241.116:9330/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Central | Internet Only | Bollywood\",\n" +
            "    \"url\": \"http://176.31.107.8:8459/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Dilber Fm 94 Swabi KPK Pakistan | Internet Only | Variety\",\n" +
            "    \"url\": \"http://172.93.237.106:8080\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Pak Filmi Pakistani Songs | Internet Only | Pop\",\n" +
            "    \"url\": \"http://50.7.77.178:8412\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Pakistan NBS | Internet Only | Variety|Public\",\n" +
            "    \"url\": \"http://210.56.24.230:8000/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Sada\",\n" +
            "    \"url\": \"http://124.109.61.150:8000/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Hurriyet\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio1 FM 91 | Karachi | Variety\",\n" +
            "    \"url\": \"http://172.93.237.106:8147/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Samaa FM | Karachi | Variety\",\n" +
            "    \"url\": \"http://38.96.148.106:8010\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"SAMAA FM Lahore 107.4 | Lahore | Variety\",\n" +
            "    \"url\": \"http://audio.samaafm.com:8006\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Splash Pakistan Retail Music International | Internet Only | Pop\",\n" +
            "    \"url\": \"http://s6.voscast.com:9210\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"The Magic Radio Pakistan Cent | Internet Only | Pop\",\n" +
            "    \"url\": \"http://172.93.237.106:8173\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Apna Karachi FM 107\",\n" +
            "    \"url\": \"http://180.178.134.37:7070/live107\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Karachi, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Dream FM 106\",\n" +
            "    \"url\": \"http://radio.dreamfm106.com:8086/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Kasur, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 91 Lahore\",\n" +
            "    \"url\": \"http://172.93.237.106:8359/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Lahore, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 93 Mirpur\",\n" +
            "    \"url\": \"http://210.56.24.230:8030/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Mirpur, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 100 Islamabad\",\n" +
            "    \"url\": \"http://162.244.80.118:4900/;stream.mp3\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Islamabad, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 101 Mirpur\",\n" +
            "    \"url\": \"http://210.56.24.230:8006/;;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Mirpur, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Hot FM 105 Hyderabad\",\n" +
            "    \"url\": \"http://172.93.237.106:8030/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Hyderabad, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"NBS AM 639\",\n" +
            "    \"url\": \"http://210.56.24.230:8000/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Lahore, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Power99 FM\",\n" +
            "    \"url\": \"http://23.235.206.127:8000/stream.mp3\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Islamabad, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Rose FM 90\",\n" +
            "    \"url\": \"http://69.197.169.178:34708/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Karachi, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Samaa FM 107.4\",\n" +
            "    \"url\": \"http://38.96.148.106:8010/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Karachi, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Spice FM 107\",\n" +
            "    \"url\": \"http://s6.myradiostream.com:12306/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Mirpur, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 101 / Islamabad\",\n" +
            "    \"url\": \"http://210.56.24.230:8006/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM100 Pakistan\",\n" +
            "    \"url\": \"http://162.244.80.118:4900/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Pak Filmi\",\n" +
            "    \"url\": \"http://50.7.77.178:8412/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Pakistan / World Service\",\n" +
            "    \"url\": \"http://210.56.24.230:8008/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Funnypaki\",\n" +
            "    \"url\": \"http://funnypakiradio.mooo.com:8886/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 101 / Karachi\",\n" +
            "    \"url\": \"http://210.56.24.230:8036/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 96 / Suno Pakistan\",\n" +
            "    \"url\": \"http://202.69.62.74:8000/SUNO\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC Planet 94 / 94.0 FM\",\n" +
            "    \"url\": \"http://210.56.24.230:8002/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz FM 99 | Karachi | Variety\",\n" +
            "    \"url\": \"http://158.69.241.116:9304/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"The Friends Radio\",\n" +
            "    \"url\": \"http://listen.radionomy.com/thefriendsradio\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Samaa FM 107.4\",\n" +
            "    \"url\": \"http://audio.samaafm.com:8006/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Ashbel FM | Internet Only | Christian Contemporary/Gospel/Talk\",\n" +
            "    \"url\": \"http://streaming.radionomy.com/Ash-Fm\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"FM 100 Lahore | Lahore Pakistan | Variety\",\n" +
            "    \"url\": \"http://162.244.80.118:3058/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC FM 101 | Karachi Pakistan |\",\n" +
            "    \"url\": \"http://210.56.24.230:8036\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"SAMAA FM | Karachi Pakistan | Various\",\n" +
            "    \"url\": \"http://audio.samaafm.com:8010/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Hot FM 105\",\n" +
            "    \"url\": \"http://www.hotfm.com.pk/img/mp3/news2017-01-01090709.mp3\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Karachi, Pakistan\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Samaa FM 107.4\",\n" +
            "    \"url\": \"http://audio.samaafm.com:8006/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Samaa FM 104.7\",\n" +
            "    \"url\": \"http://audio.samaafm.com:8010/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio 93 FM\",\n" +
            "    \"url\": \"http://210.56.24.230:8004/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Star FM Pakistan\",\n" +
            "    \"url\": \"http://streaming.radionomy.com/Star-FM-Pakistan\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"PBC ISB\",\n" +
            "    \"url\": \"http://210.56.24.230:8044\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Apna pakistan\",\n" +
            "    \"url\": \"http://listen.radionomy.com/apnapakistan\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Asian / Chill\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Pakistan Radio\",\n" +
            "    \"url\": \"http://listen.radionomy.com/pakistanradio\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Asian\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Pakistani\",\n" +
            "    \"url\": \"http://listen.radionomy.com/pakistani-chat-room\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"room\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"SAAZ\",\n" +
            "    \"url\": \"http://streaming.radionomy.com/saaz\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"World Asia\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Star FM Pakistan\",\n" +
            "    \"url\": \"http://listen.radionomy.com/Star-FM-Pakistan\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Asian\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Teen Music FM\",\n" +
            "    \"url\": \"http://streaming.radionomy.com/TeenMusicFm\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Variety\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Voice Pakistan\",\n" +
            "    \"url\": \"http://listen.radionomy.com:80/VoicePakistan\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Acoustic Blues\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Desi Music Mix | Internet Only | World India\",\n" +
            "    \"url\": \"http://s1.desimusicmix.com:8012/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Awaz 106 FM Gujranwala | Internet Only | News\",\n" +
            "    \"url\": \"http://158.69.241.116:9306/stream\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Radio Pakistan Toronto | Toronto Canada | World\",\n" +
            "    \"url\": \"http://smoke.wavestreamer.com:7446/\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Other\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"Hot FM 105 Quetta\",\n" +
            "    \"url\": \"http://172.93.237.106:8066/;\",\n" +
            "    \"logo\": \"https://storage.googleapis.com/login_life/defaut_radio/df.png\",\n" +
            "    \"description\": \"Quetta, Pakistan\"\n" +
            "  }\n" +
            "]";


    /**
     * Firestore's toObject needs a public no-argument constructor to create an instance before
     * filling its properties. Every field starts as null, and categoryId starts at 0. Because
     * timestamp stays null until something sets it, an item built here and then written to
     * Firestore gets the server's time in that field.
     */
    public NewsItem() {

    }

    /**
     * Android finds this object by its required name, CREATOR, whenever it rebuilds a NewsItem
     * from a Parcel, for example when an item is read back from an Intent extra or a Bundle.
     * Renaming it or making it non-static breaks unparcelling at runtime rather than at compile
     * time.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        // The Parcel must be positioned at the start of this item's data, exactly where
        // writeToParcel began writing. The reads that follow advance through the Parcel in
        // sequence.
        @Override
        public NewsItem createFromParcel(Parcel in) {
            // All of the field reading is delegated to the protected constructor, so the read
            // order is defined in one place only, and it mirrors writeToParcel.
            return new NewsItem(in);
        }

        // The Parcel machinery calls this when it unparcels a typed array of items.
        @Override
        public NewsItem[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null. The framework
            // fills those slots afterwards by calling createFromParcel once per element.
            return new NewsItem[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them, because a Parcel has no
     * field names, only positions. The timestamp is never read here, so an item rebuilt from a
     * Parcel always has a null timestamp even if the original had one.
     */
    protected NewsItem(Parcel in) {
        // Pairs with dest.writeString(newsId), the first value written. readString returns null
        // when null was written, so a null newsId survives the round trip as null.
        newsId = in.readString();
        // Second slot. If the order of these two image reads is swapped relative to writeToParcel,
        // the small and large image values silently trade places, because both slots are strings
        // and nothing fails.
        smallImageUri = in.readString();
        largeImageUri = in.readString();
        // newsDate travels as a plain string in the fourth slot. It is not converted, so whatever
        // format was stored comes back unchanged.
        newsDate = in.readString();
        title = in.readString();
        description = in.readString();
        // Reads four bytes as an int, paired with dest.writeInt(categoryId). A field added before
        // or after this point must be inserted at the same position in writeToParcel. Otherwise
        // every later read is shifted; for example, newsDocId would then pick up bytes meant for
        // another value.
        categoryId = in.readInt();
        // Last slot, paired with the final writeString in writeToParcel. Nothing else from this
        // item is read after it.
        newsDocId = in.readString();
    }

    /**
     * Together with setNewsId, exposes the public newsId field as a bean property, so Firestore
     * can map a document key named newsId through either the field or this accessor pair.
     */
    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * Returns the stored value unchanged, with no check that it is a valid URI. It can be null
     * when the document or Parcel had no value.
     */
    public String getSmallImageUri() {
        return smallImageUri;
    }

    public void setSmallImageUri(String smallImageUri) {
        this.smallImageUri = smallImageUri;
    }

    /**
     * Also returns the stored value unchanged and unchecked. Small and large image values are
     * independent fields, so one can be set while the other is null.
     */
    public String getLargeImageUri() {
        return largeImageUri;
    }

    public void setLargeImageUri(String largeImageUri) {
        this.largeImageUri = largeImageUri;
    }

    /**
     * Returns newsDate exactly as it was stored. No parsing takes place, so callers that need a
     * date value must parse it themselves or use getTimestamp.
     */
    public String getNewsDate() {
        return newsDate;
    }

    /**
     * Title accessor. Like the other string accessors, it can return null for a document that
     * lacks the key.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads the same categoryId field as getCategoryId. The two getters always return the same
     * value, and a setter from either pair changes what both return.
     */
    public int getCategory() {
        return categoryId;
    }

    /**
     * Writes categoryId directly. After setCategory(3), getCategoryId() returns 3, and the next
     * writeToParcel sends 3 in the int slot.
     */
    public void setCategory(int categoryId) {
        this.categoryId = categoryId;
    }


    /**
     * Stores the string without validating or normalizing it. Nothing keeps newsDate consistent
     * with timestamp; the two fields are set independently.
     */
    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    /**
     * Reads categoryId, the same field getCategory reads. It returns 0 when the value was never
     * set or the Firestore document had no categoryId key, because a primitive int keeps its
     * default.
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Duplicates setCategory on the same field. Either setter can be used, and the last call wins.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Null until Firestore fills it from a document or a caller sets it. It is also null on any
     * item rebuilt from a Parcel, since the Parcel never carries this field.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getNewsDocId() {
        return newsDocId;
    }

    public void setNewsDocId(String newsDocId) {
        this.newsDocId = newsDocId;
    }

    /**
     * Returning 0 tells Android the parcelled contents include no file descriptors; every value
     * written is a String or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so writing a return value and writing an argument produce the
     * same bytes. The write order here is the contract the Parcel constructor reads by. Any
     * reordering, added field or removed field must be made in both places at once.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First slot. writeString accepts null, so an unset newsId is written as a null marker and
        // read back as null rather than failing.
        dest.writeString(newsId);
        dest.writeString(smallImageUri);
        dest.writeString(largeImageUri);
        // The date string is written as it is stored. The Date-typed timestamp field is
        // deliberately absent from this sequence, so it is lost across a Parcel round trip.
        dest.writeString(newsDate);
        dest.writeString(title);
        dest.writeString(description);
        // The only non-string slot. A categoryId that was never set is written as 0, and the
        // reading side cannot tell that apart from a real category of 0.
        dest.writeInt(categoryId);
        // Written last, matching the final read in the Parcel constructor.
        dest.writeString(newsDocId);
    }

    @Expose
    public String newsId;

    @Expose
    public String smallImageUri;

    @Expose
    public String largeImageUri;

    /**
     * A free-form string kept separate from timestamp. Nothing in the class enforces a format or
     * derives one field from the other.
     */
    @Expose
    public String newsDate;

    @Expose
    public String title;

    @ServerTimestamp
    public Date timestamp;

    @Expose
    public String description;

    /**
     * A primitive int, so it is never null. It stays 0 when a Firestore document lacks the key,
     * when JSON omits it, or when no setter has been called.
     */
    @Expose
    public int categoryId;

    public String newsDocId;

}
