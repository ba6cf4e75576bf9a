package cn.com.chinatelecom.account.api;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131821023;
    private string() {}
  }


}
