/*
 * Pairs an export flag with a TaskBase subclass and builds new instances of that class through
 * reflection.
 */
package com.ixdario.fido.asmapi;

public final class CallObject {
   public boolean export = false;
   public Class<? extends TaskBase<?>> requestClass = null;

   public CallObject(boolean export) {
      this.export = export;
   }

   public boolean getExport() {
      return this.export;
   }

   /**
    * Uses Class.newInstance, so the class needs an accessible no-argument constructor; any
    * failure, including a null requestClass, is caught and yields null.
    */
   public TaskBase<Marker4> createRequest() {
      try {
         TaskBase request = (TaskBase)this.requestClass.newInstance();
         return request;
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public String toString() {
      return "CallObject{export=" + this.export + ", requestClass=" + this.requestClass.getName() + "}";
   }
}
